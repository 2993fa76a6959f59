/*
 * Simulates an electricity network made of blocks. A source calls sendCharge or
 * sendTransmitCharge, which picks one adjacent conductor and starts calcCurrent, a recursive walk
 * that moves a charge packet from block to block. On the way the packet loses charge with
 * distance, is halved at two-way forks, and gives a share to drainer blocks through
 * luminateCharge. The walk stops at receiver machines, where giveCharge either stores the charge
 * or adds it back to the sending transmit or transformer as "refund". The machines array, filled
 * by registerConductors, decides what conducts and receives, and getCurrent, calcCurrent and
 * downTimer share the static measuring-probe fields.
 */
package net.minecraft.server;

import java.util.List;
import java.util.Random;

public class ElectricCurrent{
    /**
     * Number of blocks a packet travels for each unit of charge it loses; calcCurrent uses it as
     * the wrap value of its distance counter.
     */
    public static int runlength = 3;
    /**
     * Player who asked for the latest reading; downTimer sends the result only when this is
     * non-null.
     */
    public static EntityHuman currentQuestioner = null;
    /**
     * getCurrentX, getCurrentY and getCurrentZ hold the probed block, and calcCurrent compares
     * against them only while getCur is true.
     */
    public static int getCurrentX = 0;
    public static int getCurrentY = 0;
    public static int getCurrentZ = 0;
    /**
     * Set by getCurrent and cleared by downTimer when the timer reaches exactly zero.
     */
    public static boolean getCur = false;
    /**
     * Sum of the charge of every packet that passed the probed block during the current
     * measurement.
     */
    public static int currentStrength = 0;
    public static int currentTimer = 0;
    /**
     * Empty until registerConductors runs, so before that call only wires, energyomats and
     * drainers conduct, and no block counts as a receiver.
     */
    public static Block[] machines = new Block[0];

    /**
     * Checks the six face neighbours in the order below, above, +x, -x, +z, -z and returns true at
     * the first conductor found.
     */
    public static boolean isBlockConnected(World world, int x, int y, int z){
        if(isConductor(world.getTypeId(x, y - 1, z)))
        {
            return true;
        }
        if(isConductor(world.getTypeId(x, y + 1, z)))
        {
            return true;
        }

        if(isConductor(world.getTypeId(x + 1, y, z)))
        {
            return true;
        }
        if(isConductor(world.getTypeId(x - 1, y, z)))
        {
            return true;
        }

        if(isConductor(world.getTypeId(x, y, z + 1)))
        {
            return true;
        }
        if(isConductor(world.getTypeId(x, y, z - 1)))
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Only the two vertical neighbours count, the same directions sendTransmitCharge searches.
     */
    public static boolean isTransmitConnected(World world, int x, int y, int z){
        if(isConductor(world.getTypeId(x, y - 1, z)))
        {
            return true;
        }
        if(isConductor(world.getTypeId(x, y + 1, z)))
        {
            return true;
        } else
        {
            return false;
        }
    }

    // 1 = conductor above, 2 = conductor below, 0 = none
    public static int isTransformerConnected(World world, int x, int y, int z){
        // Above is tested first, so a transformer with conductors on both sides reports 1.
        if(isConductor(world.getTypeId(x, y + 1, z)))
        {
            return 1;
        }
        return (!isConductor(world.getTypeId(x, y - 1, z))) ? 0 : 2;
    }

    /**
     * Starts one packet into exactly one neighbour, the first conductor in the order up, down, -x,
     * +x, -z, +z; other connected conductors get nothing from this call. The source is passed as
     * the "from" block so the walk does not step straight back into it. Refund is 0 and no source
     * entity is given, so undelivered charge is simply gone. Distance starts at -7: with runlength
     * 3 the counter reaches 3 at the tenth block entered, where the first unit is lost, and after
     * that one unit is lost every third block.
     */
    public static void sendCharge(World world, int x, int y, int z, int charge){
        if(isConductor(world.getTypeId(x, y + 1, z)))
        {
            calcCurrent(world, x, y + 1, z, x, y, z, charge, -7, 0, null, null);
            return;
        }
        if(isConductor(world.getTypeId(x, y - 1, z)))
        {
            calcCurrent(world, x, y - 1, z, x, y, z, charge, -7, 0, null, null);
            return;
        }
        if(isConductor(world.getTypeId(x - 1, y, z)))
        {
            calcCurrent(world, x - 1, y, z, x, y, z, charge, -7, 0, null, null);
            return;
        }
        if(isConductor(world.getTypeId(x + 1, y, z)))
        {
            calcCurrent(world, x + 1, y, z, x, y, z, charge, -7, 0, null, null);
            return;
        }
        if(isConductor(world.getTypeId(x, y, z - 1)))
        {
            calcCurrent(world, x, y, z - 1, x, y, z, charge, -7, 0, null, null);
            return;
        }
        if(isConductor(world.getTypeId(x, y, z + 1)))
        {
            calcCurrent(world, x, y, z + 1, x, y, z, charge, -7, 0, null, null);
        }
    }

    /**
     * Same start as sendCharge but only up or down. The full charge is also the starting refund,
     * and transmit and transformer travel with the packet so undelivered charge can be added back
     * to their furnaceBurnTime.
     */
    public static void sendTransmitCharge(World world, int x, int y, int z, int charge, TileEntityTransmit transmit, TileEntityTransformer transformer){
        if(isConductor(world.getTypeId(x, y + 1, z)))
        {
            calcCurrent(world, x, y + 1, z, x, y, z, charge, -7, charge, transmit, transformer);
            return;
        }
        if(isConductor(world.getTypeId(x, y - 1, z)))
        {
            calcCurrent(world, x, y - 1, z, x, y, z, charge, -7, charge, transmit, transformer);
            return;
        } else
        {
            return;
        }
    }

    // Propagates charge through the conductor at (x, y, z), coming from (fromX, fromY, fromZ).
    // "refund" is the amount given back to the source when the charge can't be delivered.
    public static void calcCurrent(World world, int x, int y, int z, int fromX, int fromY, int fromZ, int charge, int distance, int refund, 
            TileEntityTransmit transmit, TileEntityTransformer transformer){
        // Above 256 the conductor may spark. nextInt(100) values 0..20 pass, a 21-in-100 chance to
        // try a zap. A zap that hits something ends the packet with no refund.
        if(charge > 256)
        {
            hvSparks(world, x, y, z);
            Random random = new Random();
            if(random.nextInt(100) <= 20)
            {
                if(tryZap(world, x, y, z, charge))
                {
                    return;
                }
            }
        }
        // An energyomat acts as a gate. If its storedEnergy can't cover the whole charge, the
        // packet stops and the refund goes back. Otherwise the charge is deducted from storage and
        // the packet continues with its charge unchanged. Both outcomes set redstone and then call
        // a on blockEnergyomat.
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockEnergyomatR.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockEnergyomat.id)
        {
            TileEntityEnergyomat energyomat = (TileEntityEnergyomat)world.getTileEntity(x, y, z);
            if(energyomat.storedEnergy < charge)
            {
                // The refund is credited only while energy saving is on, and when both transmit
                // and transformer are set, each of them gets the full refund.
                if(transmit != null && !mod_IndustrialCraft.disableEnergySaving)
                {
                    transmit.furnaceBurnTime += refund;
                }
                if(transformer != null && !mod_IndustrialCraft.disableEnergySaving)
                {
                    transformer.furnaceBurnTime += refund;
                }
                energyomat.redstone = false;
                mod_IndustrialCraft.blockEnergyomat.a(world, x, y, z, (Random)null);
                return;
            } else
            {
                energyomat.storedEnergy -= charge;
                energyomat.redstone = true;
                mod_IndustrialCraft.blockEnergyomat.a(world, x, y, z, (Random)null);
            }
        }
        // Receivers end the walk: the packet is handed to giveCharge and never continues past a
        // machine.
        if(isReceiver(world.getTypeId(x, y, z)))
        {
            giveCharge(world, x, y, z, charge, refund, transmit, transformer);
            return;
        }
        // A drainer keeps part of the charge and passes the rest on, and refund drops by the same
        // amount so the source isn't repaid for what was consumed. Example: charge 30 into a light
        // with data at most 3 and light3 enabled drains 18, leaving charge 12 and refund lowered
        // by 18.
        if(isDrainer(world.getTypeId(x, y, z)))
        {
            int drained = luminateCharge(world, x, y, z, charge, refund, transmit, transformer);
            charge -= drained;
            refund -= drained;
        }
        // Lose one unit of charge every "runlength" blocks travelled
        distance++;
        if(distance >= runlength)
        {
            charge--;
            distance -= runlength;
            if(charge <= 0)
            {
                return;
            }
        }
        // Counts the charge left after losses each time any packet reaches the probed block, so a
        // block fed by both halves of a fork adds both halves.
        if(getCur && getCurrentX == x && getCurrentY == y && getCurrentZ == z)
        {
            currentStrength += charge;
        }
        boolean toUp = false;
        boolean toDown = false;
        boolean toPosX = false;
        boolean toNegX = false;
        boolean toPosZ = false;
        boolean toNegZ = false;
        int branches = 0;
        // Ordinary conductors collect every conducting neighbour except the block the packet came
        // from. The walk ends because the charge falls with distance and at forks, not because
        // visited blocks are tracked.
        if(world.getTypeId(x, y, z) != mod_IndustrialCraft.copperWireRed.id)
        {
            if(isConductor(world.getTypeId(x, y - 1, z)) && (x != fromX || y - 1 != fromY || z != fromZ))
            {
                toDown = true;
                branches++;
            }
            if(isConductor(world.getTypeId(x, y + 1, z)) && (x != fromX || y + 1 != fromY || z != fromZ))
            {
                toUp = true;
                branches++;
            }
            if(isConductor(world.getTypeId(x + 1, y, z)) && (x + 1 != fromX || y != fromY || z != fromZ))
            {
                toPosX = true;
                branches++;
            }
            if(isConductor(world.getTypeId(x - 1, y, z)) && (x - 1 != fromX || y != fromY || z != fromZ))
            {
                toNegX = true;
                branches++;
            }
            if(isConductor(world.getTypeId(x, y, z + 1)) && (x != fromX || y != fromY || z + 1 != fromZ))
            {
                toPosZ = true;
                branches++;
            }
            if(isConductor(world.getTypeId(x, y, z - 1)) && (x != fromX || y != fromY || z - 1 != fromZ))
            {
                toNegZ = true;
                branches++;
            }
        } else
        // Red copper wire only conducts vertically: up when powered, down otherwise
        if(world.isBlockIndirectlyPowered(x, y, z))
        {
            if(isConductor(world.getTypeId(x, y + 1, z)) && (x != fromX || y + 1 != fromY || z != fromZ))
            {
                toUp = true;
                branches++;
            }
        } else
        if(isConductor(world.getTypeId(x, y - 1, z)) && (x != fromX || y - 1 != fromY || z != fromZ))
        {
            toDown = true;
            branches++;
        }
        // Dead end: the whole remaining refund goes back to the source or sources, and only while
        // energy saving is on.
        if(branches == 0)
        {
            if(transmit != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transmit.furnaceBurnTime += refund;
            }
            if(transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
            }
            return;
        }
        // Three or more outgoing branches count as an overload: unless this position is a tesla,
        // teleporter or force field, it is set to id 0 and the packet ends without refund.
        if(branches > 2 && (world.getTypeId(x, y, z) != mod_IndustrialCraft.blockTesla.id && world.getTypeId(x, y, z) != mod_IndustrialCraft.blockTele.id && world.getTypeId(x, y, z) != mod_IndustrialCraft.blockForceField.id))
        {
            world.setTypeId(x, y, z, 0);
            return;
        }
        // Set when halving lost an odd charge unit, which is credited back at once, while the
        // refund split evenly. The first branch then carries one less refund, so credits never
        // exceed the original refund.
        boolean roundingLoss = false;
        // A two-way fork halves charge and refund with integer division, and each of the two
        // branches carries the halves.
        if(branches == 2)
        {
            int oldCharge = charge;
            charge /= 2;
            int oldRefund = refund;
            refund /= 2;
            // Odd units are credited back immediately. Example: charge 7, refund 6 become 3 and 3;
            // the source gets 1 now, roundingLoss is set, and the branches carry refunds 2 and 3,
            // so the possible total stays 1+2+3 = 6. With charge 6, refund 7, only the odd refund
            // unit is credited.
            if(transmit != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                if(2 * charge < oldCharge)
                {
                    transmit.furnaceBurnTime++;
                    if(2 * refund == oldRefund)
                    {
                        roundingLoss = true;
                    }
                } else
                if(2 * refund < oldRefund)
                {
                    transmit.furnaceBurnTime++;
                }
            }
            if(transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                if(2 * charge < oldCharge)
                {
                    transformer.furnaceBurnTime++;
                    if(2 * refund == oldRefund)
                    {
                        roundingLoss = true;
                    }
                } else
                if(2 * refund < oldRefund)
                {
                    transformer.furnaceBurnTime++;
                }
            }
            // Charge 1 halves to 0. Its odd unit was already credited above when a source is
            // present, so the packet just ends here.
            if(charge < 1)
            {
                return;
            }
        }
        // Branches are walked in the fixed order up, down, +x, -x, +z, -z, each fully recursive
        // before the next begins, and this block becomes the "from" position. Whichever branch
        // comes first consumes roundingLoss.
        if(toUp)
        {
            int loss = 0;
            if(roundingLoss)
            {
                roundingLoss = false;
                loss = 1;
            }
            calcCurrent(world, x, y + 1, z, x, y, z, charge, distance, refund - loss, transmit, transformer);
        }
        if(toDown)
        {
            int loss = 0;
            if(roundingLoss)
            {
                roundingLoss = false;
                loss = 1;
            }
            calcCurrent(world, x, y - 1, z, x, y, z, charge, distance, refund - loss, transmit, transformer);
        }
        if(toPosX)
        {
            int loss = 0;
            if(roundingLoss)
            {
                roundingLoss = false;
                loss = 1;
            }
            calcCurrent(world, x + 1, y, z, x, y, z, charge, distance, refund - loss, transmit, transformer);
        }
        if(toNegX)
        {
            int loss = 0;
            if(roundingLoss)
            {
                roundingLoss = false;
                loss = 1;
            }
            calcCurrent(world, x - 1, y, z, x, y, z, charge, distance, refund - loss, transmit, transformer);
        }
        if(toPosZ)
        {
            int loss = 0;
            if(roundingLoss)
            {
                roundingLoss = false;
                loss = 1;
            }
            calcCurrent(world, x, y, z + 1, x, y, z, charge, distance, refund - loss, transmit, transformer);
        }
        if(toNegZ)
        {
            int loss = 0;
            if(roundingLoss)
            {
                loss = 1;
            }
            // Last in the order, this branch takes the one-unit refund cut only when no earlier
            // branch took it.
            calcCurrent(world, x, y, z - 1, x, y, z, charge, distance, refund - loss, transmit, transformer);
        }
    }

    /**
     * For each machine type, giveCharge either adds the charge to the machine's buffer or, when
     * the buffer is full, credits the refund to the source. The block id is read again for each
     * type, so a block removed by the overload check below matches none of the later types.
     */
    public static void giveCharge(World world, int x, int y, int z, int charge, int refund, TileEntityTransmit transmit, TileEntityTransformer transformer){
        // The matter generator is handled first and always returns, so it never reaches the
        // overload explosion. When it needs no energy, transmit is refunded before transformer,
        // and neither refund here checks disableEnergySaving.
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockMatterGen.id)
        {
            TileEntityMatterGen matterGen = (TileEntityMatterGen)world.getTileEntity(x, y, z);
            if(matterGen == null)
            {
                return;
            }
            if(!matterGen.needsEnergy() && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(!matterGen.needsEnergy() && transformer != null)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                matterGen.inputEnergy(charge);
                return;
            }
        }
        int blockId = world.getTypeId(x, y, z);
        // Overloaded machines explode
        if(charge > 100 && blockId != mod_IndustrialCraft.blockTransformer.id && blockId != mod_IndustrialCraft.blockStorage.id && blockId != mod_IndustrialCraft.blockTele.id && blockId != mod_IndustrialCraft.blockRelay.id || charge > 256 && blockId != mod_IndustrialCraft.blockTransformer.id)
        {
            world.setTypeId(x, y, z, 0);
            EntityItntPrimed tnt = new EntityItntPrimed(world, x + 0.5F, y + 0.5F, z + 0.5F);
            tnt.fuse = 0;
            world.addEntity(tnt);
        }
        // Compressor, electric furnace, extractor, macerator, miner, recycler, terra and cryGen
        // follow one pattern. Once chargePoints reaches chargened, the packet is refused and
        // refunded. Otherwise the whole charge is added, so chargePoints can end above chargened.
        // The transmit refund skips the disableEnergySaving check, and the transformer refund
        // honours it.
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockCompressorOff.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockCompressorOn.id)
        {
            TileEntityCompressor compressor = (TileEntityCompressor)world.getTileEntity(x, y, z);
            if(compressor == null)
            {
                return;
            }
            // A full machine with neither transmit nor transformer set, or only a transformer
            // while saving is off, still falls to the else branch and takes the charge.
            if(compressor.chargePoints >= compressor.chargened && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(compressor.chargePoints >= compressor.chargened && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                compressor.chargePoints += charge;
            }
        }
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockElecFurnaceOff.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockElecFurnaceOn.id)
        {
            TileEntityElecFurnace elecFurnace = (TileEntityElecFurnace)world.getTileEntity(x, y, z);
            if(elecFurnace == null)
            {
                return;
            }
            if(elecFurnace.chargePoints >= elecFurnace.chargened && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(elecFurnace.chargePoints >= elecFurnace.chargened && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                elecFurnace.chargePoints += charge;
            }
        }
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockExtractorOff.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockExtractorOn.id)
        {
            TileEntityExtractor extractor = (TileEntityExtractor)world.getTileEntity(x, y, z);
            if(extractor == null)
            {
                return;
            }
            if(extractor.chargePoints >= extractor.chargened && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(extractor.chargePoints >= extractor.chargened && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                extractor.chargePoints += charge;
            }
        }
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockMaceratorOff.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockMaceratorOn.id)
        {
            TileEntityMacerator macerator = (TileEntityMacerator)world.getTileEntity(x, y, z);
            if(macerator == null)
            {
                return;
            }
            if(macerator.chargePoints >= macerator.chargened && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(macerator.chargePoints >= macerator.chargened && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                macerator.chargePoints += charge;
            }
        }
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockMinerOff.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockMinerOn.id)
        {
            TileEntityMiner miner = (TileEntityMiner)world.getTileEntity(x, y, z);
            if(miner == null)
            {
                return;
            }
            if(miner.chargePoints >= miner.chargened && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(miner.chargePoints >= miner.chargened && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                miner.chargePoints += charge;
            }
        }
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockRecyclerOff.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockRecyclerOn.id)
        {
            TileEntityRecycler recycler = (TileEntityRecycler)world.getTileEntity(x, y, z);
            if(recycler == null)
            {
                return;
            }
            if(recycler.chargePoints >= recycler.chargened && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(recycler.chargePoints >= recycler.chargened && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                recycler.chargePoints += charge;
            }
        }
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockTerraOff.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockTerraOn.id)
        {
            TileEntityTerra terra = (TileEntityTerra)world.getTileEntity(x, y, z);
            if(terra == null)
            {
                return;
            }
            if(terra.chargePoints >= terra.chargened && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(terra.chargePoints >= terra.chargened && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                terra.chargePoints += charge;
            }
        }
        // cryGen is listed twice in machines, but that only repeats a match in the scans; this
        // block still handles each packet once.
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockCryGenOff.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockCryGenOn.id)
        {
            TileEntityCryGen cryGen = (TileEntityCryGen)world.getTileEntity(x, y, z);
            if(cryGen == null)
            {
                return;
            }
            if(cryGen.chargePoints >= cryGen.chargened && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(cryGen.chargePoints >= cryGen.chargened && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                cryGen.chargePoints += charge;
            }
        }
        // Transmit and storage blocks both use TileEntityTransmit, and updatePowerStorage is
        // called before powerStorage is read. Unlike the machines, the buffer is clamped. Example:
        // furnaceBurnTime 95, powerStorage 100, charge 10 gives 105, clamped to 100, with 5
        // returned to the source.
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockTransmitOff.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockTransmitOn.id || world.getTypeId(x, y, z) == mod_IndustrialCraft.blockStorage.id)
        {
            TileEntityTransmit storage = (TileEntityTransmit)world.getTileEntity(x, y, z);
            if(storage == null)
            {
                return;
            }
            storage.updatePowerStorage();
            if(storage.furnaceBurnTime >= storage.powerStorage && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(storage.furnaceBurnTime >= storage.powerStorage && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            }
            storage.furnaceBurnTime += charge;
            if(storage.furnaceBurnTime >= storage.powerStorage)
            {
                // Return the overflow to the source
                charge = storage.furnaceBurnTime - storage.powerStorage;
                storage.furnaceBurnTime = storage.powerStorage;
                if(charge >= 0 && transmit != null && !mod_IndustrialCraft.disableEnergySaving)
                {
                    transmit.furnaceBurnTime += charge;
                    return;
                }
                if(charge >= 0 && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
                {
                    transformer.furnaceBurnTime += charge;
                    return;
                }
            }
        }
        // A transformer refuses charge once furnaceBurnTime reaches a fixed 2000, separate from
        // the powerStorage used for clamping below. For a transformer source the early return
        // happens even with energy saving disabled, so nothing is stored.
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockTransformer.id)
        {
            TileEntityTransformer targetTransformer = (TileEntityTransformer)world.getTileEntity(x, y, z);
            if(targetTransformer == null)
            {
                return;
            }
            if(targetTransformer.furnaceBurnTime >= 2000 && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(targetTransformer.furnaceBurnTime >= 2000 && transformer != null)
            {
                if(!mod_IndustrialCraft.disableEnergySaving)
                {
                    transformer.furnaceBurnTime += refund;
                }
                return;
            }
            targetTransformer.furnaceBurnTime += charge;
            if(targetTransformer.furnaceBurnTime >= targetTransformer.powerStorage)
            {
                // Return the overflow to the source
                charge = targetTransformer.furnaceBurnTime - targetTransformer.powerStorage;
                targetTransformer.furnaceBurnTime = targetTransformer.powerStorage;
                if(charge >= 0 && transmit != null && !mod_IndustrialCraft.disableEnergySaving)
                {
                    transmit.furnaceBurnTime += charge;
                    return;
                }
                if(charge >= 0 && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
                {
                    transformer.furnaceBurnTime += charge;
                    return;
                }
            }
        }
        // The teleporter refuses once energy reaches 3000000. There is no clamp, so one packet can
        // push it past that.
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockTele.id)
        {
            TileEntityTele tele = (TileEntityTele)world.getTileEntity(x, y, z);
            if(tele == null)
            {
                return;
            }
            if(tele.energy >= 3000000 && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(tele.energy >= 3000000 && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                tele.energy += charge;
            }
        }
        // The relay accepts while its charge is below 256 and likewise overshoots by up to one
        // packet.
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockRelay.id)
        {
            TileEntityRelay relay = (TileEntityRelay)world.getTileEntity(x, y, z);
            if(relay == null)
            {
                return;
            }
            if(relay.charge >= 256 && transmit != null)
            {
                transmit.furnaceBurnTime += refund;
                return;
            }
            if(relay.charge >= 256 && transformer != null && !mod_IndustrialCraft.disableEnergySaving)
            {
                transformer.furnaceBurnTime += refund;
                return;
            } else
            {
                relay.charge += charge;
            }
        }
    }

    // Returns the amount of charge consumed by the drainer block
    public static int luminateCharge(World world, int x, int y, int z, int charge, int refund, TileEntityTransmit transmit, TileEntityTransformer transformer){
        // Tesla and force field blocks take their own paths, and their results become the drained
        // amount.
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockTesla.id)
        {
            return teslaCharge(world, x, y, z, charge, refund, transmit, transformer);
        }
        if(world.getTypeId(x, y, z) == mod_IndustrialCraft.blockForceField.id)
        {
            return fieldCharge(world, x, y, z, charge, refund, transmit, transformer);
        }
        // Lights whose data value is above 3 take nothing and let the full charge pass.
        if(world.getData(x, y, z) > 3)
        {
            return 0;
        }
        // Above 64 the light is removed and the whole charge is reported as consumed.
        if(charge > 64)
        {
            world.setTypeId(x, y, z, 0);
            return charge;
        }
        // Levels: charge 2..9 gives 1, 10..23 gives 2, and 24 or more gives 3 unless disableLight3
        // is set, in which case it stays 2. The light is swapped for that level's block with data
        // 15, world.c is called with BlockLight.tickRate, and 3 (at most the charge), 6 or 18 is
        // drained. Example: charge 12 becomes light2 and drains 6. Charge 0 or 1 drains nothing.
        int level = 0;
        if(charge >= 2)
        {
            level = 1;
        }
        if(charge >= 10)
        {
            level = 2;
        }
        if(charge >= 24 && !mod_IndustrialCraft.disableLight3)
        {
            level = 3;
        }
        if(level == 1)
        {
            world.setTypeIdAndData(x, y, z, mod_IndustrialCraft.blockLight1.id, 15);
            world.c(x, y, z, mod_IndustrialCraft.blockLight1.id, BlockLight.tickRate);
            return Math.min(charge, 3);
        }
        if(level == 2)
        {
            world.setTypeIdAndData(x, y, z, mod_IndustrialCraft.blockLight2.id, 15);
            world.c(x, y, z, mod_IndustrialCraft.blockLight2.id, BlockLight.tickRate);
            return 6;
        }
        if(level == 3)
        {
            world.setTypeIdAndData(x, y, z, mod_IndustrialCraft.blockLight3.id, 15);
            world.c(x, y, z, mod_IndustrialCraft.blockLight3.id, BlockLight.tickRate);
            return 18;
        } else
        {
            return 0;
        }
    }

    /**
     * Accepts only the free space, capped at the charge. Example: powerStorage 100,
     * furnaceBurnTime 90, charge 25 accepts 10, so 15 continues down the wire.
     */
    public static int teslaCharge(World world, int x, int y, int z, int charge, int refund, TileEntityTransmit transmit, TileEntityTransformer transformer){
        TileEntityTesla tesla = (TileEntityTesla)world.getTileEntity(x, y, z);
        int accepted = tesla.powerStorage - tesla.furnaceBurnTime;
        if(accepted > charge)
        {
            accepted = charge;
        }
        tesla.furnaceBurnTime += accepted;
        return accepted;
    }

    /**
     * Above 256 the field block is removed, an entity with fuse 0 is spawned, and 0 is drained. An
     * active field adds the whole charge to chargeNext and drains all of it. An inactive one
     * drains nothing, so the charge passes through.
     */
    public static int fieldCharge(World world, int x, int y, int z, int charge, int refund, TileEntityTransmit transmit, TileEntityTransformer transformer){
        if(charge > 256)
        {
            world.setTypeId(x, y, z, 0);
            EntityItntPrimed tnt = new EntityItntPrimed(world, x + 0.5F, y + 0.5F, z + 0.5F);
            tnt.fuse = 0;
            world.addEntity(tnt);
            return 0;
        }
        TileEntityForceField forceField = (TileEntityForceField)world.getTileEntity(x, y, z);
        if(forceField.active())
        {
            forceField.chargeNext += charge;
        } else
        {
            return 0;
        }
        return charge;
    }

    /**
     * A block conducts if it is a registered machine, either copper wire, either energyomat, or a
     * drainer. The machines array is scanned linearly on every call, and calcCurrent makes up to
     * seven calls per block visited.
     */
    public static boolean isConductor(int id){
        for(int index = 0; index < machines.length; index++)
        {
            if(machines[index].id == id)
            {
                return true;
            }
        }
        if(id == mod_IndustrialCraft.copperWire.id)
        {
            return true;
        }
        if(id == mod_IndustrialCraft.copperWireRed.id)
        {
            return true;
        }
        if(id == mod_IndustrialCraft.blockEnergyomat.id || id == mod_IndustrialCraft.blockEnergyomatR.id)
        {
            return true;
        } else
        {
            return isDrainer(id);
        }
    }

    /**
     * Receivers are exactly the entries of machines, so every receiver also conducts, but wires,
     * energyomats and drainers do not receive.
     */
    public static boolean isReceiver(int id){
        for(int index = 0; index < machines.length; index++)
        {
            if(machines[index].id == id)
            {
                return true;
            }
        }

        return false;
    }

    public static boolean isDrainer(int id){
        if(id == mod_IndustrialCraft.blockLight0.id)
        {
            return true;
        }
        if(id == mod_IndustrialCraft.blockLight1.id)
        {
            return true;
        }
        if(id == mod_IndustrialCraft.blockLight2.id)
        {
            return true;
        }
        if(id == mod_IndustrialCraft.blockLight3.id)
        {
            return true;
        }
        if(id == mod_IndustrialCraft.blockTesla.id)
        {
            return true;
        }
        return id == mod_IndustrialCraft.blockForceField.id;
    }

    /**
     * Reads the block fields at call time, so it has to run after they are assigned, and the scans
     * read each entry's id.
     */
    public static void registerConductors(){
        machines = new Block[] {
            mod_IndustrialCraft.blockTransformer, mod_IndustrialCraft.blockStorage, mod_IndustrialCraft.blockCompressorOn, mod_IndustrialCraft.blockCompressorOff, mod_IndustrialCraft.blockCryGenOn, mod_IndustrialCraft.blockCryGenOff, mod_IndustrialCraft.blockElecFurnaceOn, mod_IndustrialCraft.blockElecFurnaceOff, mod_IndustrialCraft.blockExtractorOn, mod_IndustrialCraft.blockExtractorOff, 
            mod_IndustrialCraft.blockMaceratorOn, mod_IndustrialCraft.blockMaceratorOff, mod_IndustrialCraft.blockMinerOn, mod_IndustrialCraft.blockMinerOff, mod_IndustrialCraft.blockRecyclerOn, mod_IndustrialCraft.blockRecyclerOff, mod_IndustrialCraft.blockTransmitOn, mod_IndustrialCraft.blockTransmitOff, mod_IndustrialCraft.blockTerraOn, mod_IndustrialCraft.blockTerraOff, 
            mod_IndustrialCraft.blockCryGenOn, mod_IndustrialCraft.blockCryGenOff, mod_IndustrialCraft.blockMatterGen, mod_IndustrialCraft.blockRelay, mod_IndustrialCraft.blockTele
        };
    }

    // Starts measuring the current flowing through (x, y, z) for the given number of ticks
    public static void getCurrent(int x, int y, int z, int ticks, EntityHuman player){
        getCurrentX = x;
        getCurrentY = y;
        getCurrentZ = z;
        getCur = true;
        currentStrength = 0;
        currentTimer = ticks + 1;
        currentQuestioner = player;
        if(ticks == 4)
        {
            currentTimer *= 2;
        }
    }

    /**
     * Each call counts down one step, and only the call that lands on exactly zero ends the
     * measurement and messages the questioner. Later calls keep decrementing below zero without
     * reporting again.
     */
    public static void downTimer(){
        currentTimer--;
        if(currentTimer == 0)
        {
            getCur = false;
            if(currentQuestioner != null)
            {
                mod_IndustrialCraft.sendMessage("Measured current: " + currentStrength + " EU", currentQuestioner);
            }
        }
    }

    /**
     * Only nextInt(10000) values up to 600 continue, 601 in 10000, about 6 percent. For each of
     * the six faces a random point inside the block is picked. When world.p is false for the
     * neighbour on that face, one coordinate is moved 1/16 (0.0625) past that face. world.a is
     * called with "reddust" only for points that fail the bounds test.
     */
    public static void hvSparks(World world, int x, int y, int z){
        Random random = world.random;
        if(random.nextInt(10000) > 600)
        {
            return;
        }
        double offset = 0.0625D;
        for(int side = 0; side < 6; side++)
        {
            double px = x + random.nextFloat();
            double py = y + random.nextFloat();
            double pz = z + random.nextFloat();
            if(side == 0 && !world.p(x, y + 1, z))
            {
                py = y + 1 + offset;
            }
            if(side == 1 && !world.p(x, y - 1, z))
            {
                py = y + 0 - offset;
            }
            if(side == 2 && !world.p(x, y, z + 1))
            {
                pz = z + 1 + offset;
            }
            if(side == 3 && !world.p(x, y, z - 1))
            {
                pz = z + 0 - offset;
            }
            if(side == 4 && !world.p(x + 1, y, z))
            {
                px = x + 1 + offset;
            }
            if(side == 5 && !world.p(x - 1, y, z))
            {
                px = x + 0 - offset;
            }
            if(px < x || px > x + 1 || py < y || py > y + 1 || pz < z || pz > z + 1)
            {
                world.a("reddust", px, py, pz, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    // Damages the first living entity close to the conductor; returns true if one was hit
    public static boolean tryZap(World world, int x, int y, int z, int charge){
        // Candidates come from world.b over a box built from the block position with 1.2 margins.
        // Each is then checked against x-1..x+2, y-1..y+3 and z-1..z+2 and must be an
        // EntityLiving. Only the first match is hit, with damage charge/250+1: charge 300 deals 2,
        // and 600 deals 3.
        AxisAlignedBB box = AxisAlignedBB.a(0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D);
        List list = world.b(null, box.a(x, y, z).b(1.2D, 1.2D, 1.2D));
        for(int index = 0; index < list.size(); index++)
        {
            Entity entity = (Entity)list.get(index);
            double ex = entity.locX;
            double ey = entity.locY;
            double ez = entity.locZ;
            if(ex >= x - 1 && ex <= x + 2 && ey >= y - 1 && ey <= y + 3 && ez >= z - 1 && ez <= z + 2 && (entity instanceof EntityLiving))
            {
                entity.damageEntity(null, (charge / 250) + 1);
                return true;
            }
        }

        return false;
    }
}
